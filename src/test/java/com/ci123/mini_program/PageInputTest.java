/*
 * Writes a one-page app, an app.json listing pages/form, into the folder MPAppManager gives for
 * form_1-0-0, opens MPService on it, and takes the first page's WebView. call sends a bridge event
 * by invoking the JS interface's invoke method with a JSON message, then idles the main looper so
 * the result shows. Each test sends setInputPosition and then setInputFocus, after which the
 * focused input is found as the last child of web_layout. Assertions read the javascript: URL the
 * page was last sent and the views that are added to or removed from web_layout and key_layout.
 */
package com.ci123.mini_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ci123.mini_program.manager.MPAppManager;
import com.ci123.mini_program.page.view.PageWebView;
import com.ci123.mini_program.service.MPService;
import com.ci123.mini_program.widget.EventEditText;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The input box of a page: the page's script asks for a native input over its element through
 * the bridge, and hears back what is typed (a one-page app written straight into its folder).
 */
@RunWith(RobolectricTestRunner.class)
public class PageInputTest {

    private MPService screen;
    private android.webkit.WebView web;
    private ViewGroup webLayout;

    @Before
    public void openApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File app = MPAppManager.getMiniAppDir(context, "form_1-0-0");
        // Only app.json is written; the pages folder is created empty.
        new File(app, "pages").mkdirs();
        Files.write(new File(app, "app.json").toPath(), "{\"pages\":[\"pages/form\"]}".getBytes(StandardCharsets.UTF_8));
        screen = Robolectric.buildActivity(MPService.class,
                new Intent(context, MPService.class).putExtra(MPService.EXTRA_APP_ID, "form_1-0-0")).setup().get();
        ShadowLooper.idleMainLooper();
        webLayout = screen.findViewById(R.id.web_layout);
        // The first child of web_layout wraps the first page's PageWebView.
        web = (android.webkit.WebView) ((PageWebView) ((ViewGroup) webLayout.getChildAt(0)).getChildAt(0)).getView();
    }

    private void call(String event, String params) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(PageWebView.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // params are spliced in as raw text, so each caller must pass a complete JSON object.
        invoke.invoke(bridge, "{\"event\":\"" + event + "\",\"params\":" + params + "}");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textInputReportsFocusTypingAndBlur() throws Exception {
        call("setInputPosition", "{\"type\":\"text\",\"uid\":7,\"value\":\"a\"}");
        call("setInputFocus", "{\"x\":10,\"y\":100,\"width\":200,\"height\":40}");
        EditText input = (EditText) webLayout.getChildAt(webLayout.getChildCount() - 1);
        // The native input takes the element's uid as its view id.
        assertEquals(7, input.getId());
        assertTrue(input.hasFocus());
        assertEquals("javascript:serviceBridge.subscribeHandler('MP-input-focus',{\"value\":\"a\",\"uid\":7})",
                shadowOf(web).getLastLoadedUrl());

        // Each change is reported with the whole text, so appending "b" to "a" sends "ab".
        input.append("b");
        assertEquals("javascript:serviceBridge.subscribeHandler('MP-input-input',{\"value\":\"ab\",\"uid\":7})",
                shadowOf(web).getLastLoadedUrl());

        call("setInputBlur", "{}");
        assertEquals("javascript:serviceBridge.subscribeHandler('MP-input-blur',{\"value\":\"ab\",\"uid\":7})",
                shadowOf(web).getLastLoadedUrl());
        // Blur reports the final value and removes the input from its layout.
        assertNull(input.getParent());
    }

    @Test
    public void movingToTheNextInputKeepsItAndRemovesThePreviousOne() throws Exception {
        call("setInputPosition", "{\"type\":\"text\",\"uid\":7,\"value\":\"a\"}");
        call("setInputFocus", "{\"x\":10,\"y\":100,\"width\":200,\"height\":40}");
        EditText first = (EditText) webLayout.getChildAt(webLayout.getChildCount() - 1);
        call("setInputPosition", "{\"type\":\"text\",\"uid\":9,\"value\":\"b\"}");
        call("setInputFocus", "{\"x\":10,\"y\":200,\"width\":200,\"height\":40}");
        EditText second = (EditText) webLayout.getChildAt(webLayout.getChildCount() - 1);
        assertEquals(9, second.getId());
        assertTrue(second.hasFocus());
        // Focusing uid 9 detaches the input of uid 7.
        assertNull(first.getParent());
    }

    @Test
    public void goingBackFromAPageWithAnOpenInputClosesThatPage() throws Exception {
        // navigateTo to the same page adds a second page on top of the first.
        call("navigateTo", "{\"url\":\"pages/form\"}");
        call("setInputPosition", "{\"type\":\"text\",\"uid\":7,\"value\":\"a\"}");
        call("setInputFocus", "{\"x\":10,\"y\":100,\"width\":200,\"height\":40}");
        // The content view's first child holds one view per open page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getChildCount());
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back with an input still open closes the top page: the count goes from 2 to 1.
        assertEquals(1, pages.getChildCount());
    }

    @Test
    public void idCardInputTypesOnItsOwnKeys() throws Exception {
        call("setInputPosition", "{\"type\":\"idcard\",\"uid\":8,\"value\":\"12\"}");
        // Passing type idcard to focus as well shows a custom keyboard as the last child of
        // key_layout.
        call("setInputFocus", "{\"x\":10,\"y\":100,\"width\":200,\"height\":40,\"type\":\"idcard\"}");
        EventEditText input = (EventEditText) webLayout.getChildAt(webLayout.getChildCount() - 1);
        ViewGroup body = screen.findViewById(R.id.key_layout);
        ViewGroup keyboard = (ViewGroup) body.getChildAt(body.getChildCount() - 1);

        input.setSelection(2);
        key(keyboard, "X").performClick();
        key(keyboard, "\u232B").performClick();
        key(keyboard, "\u232B").performClick();
        key(keyboard, "9").performClick();
        assertEquals("19", input.getText().toString());

        call("setInputBlur", "{}");
        // Blur removes the keyboard as well as the input.
        assertNull(keyboard.getParent());
        assertNull(input.getParent());
    }

    private static View key(ViewGroup keyboard, String label) {
        // Scans each row of the keyboard and each key in it, comparing text labels; every key is
        // cast to TextView.
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) keyboard.getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                if (label.equals(((TextView) line.getChildAt(i)).getText().toString())) {
                    return line.getChildAt(i);
                }
            }
        }
        // Fails when no key carries the label.
        throw new AssertionError("no key " + label);
    }
}
