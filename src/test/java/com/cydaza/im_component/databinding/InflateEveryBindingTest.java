/*
 * Collects every generated view binding by listing the .class files in this test's package
 * directories on the class path, then inflates each with the app's theme. For each binding it
 * checks the root and every public instance field, and records each problem instead of stopping at
 * the first, so one run lists all broken layouts. The class path entries for the package must be
 * directories, because new File(URI) accepts only file: URIs.
 */
package com.cydaza.im_component.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.cydaza.im_component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class in the build inflates its layout through its own inflate(LayoutInflater)
 * (a <merge> layout: inflate(LayoutInflater, ViewGroup)) with the app's theme, and hands back its root and every view it binds: the one check that no
 * layout lacks a view or gives one the wrong type.
 */
@RunWith(RobolectricTestRunner.class)
public class InflateEveryBindingTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes in layouts resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String pkg = InflateEveryBindingTest.class.getPackage().getName();
        List<String> names = new ArrayList<>();
        // getResources returns every class path root holding this package, which can be more than
        // one directory.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
            names.addAll(Arrays.asList(new File(dir.toURI()).list()));
        }
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : names) {
            // Skips everything but binding classes; nested classes end in "$...class" and never
            // match.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // Drops the 6 characters of ".class", so "ActivityMainBinding.class" loads as
            // "ActivityMainBinding".
            Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
            checked++;
            try {
                ViewBinding binding;
                try {
                    // inflate is static, so it is invoked with a null target.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    // A <merge> layout has no root of its own: it goes into the caller's parent.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(context));
                }
                if (binding.getRoot() == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
                // getFields lists only public fields, inherited ones included; static ones such as
                // constants are skipped below.
                for (Field field : type.getFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    Object view = field.get(binding);
                    // A nested binding from an included layout counts as null when it has no root.
                    if (view == null || (view instanceof ViewBinding && ((ViewBinding) view).getRoot() == null)) {
                        failures.add(type.getSimpleName() + "." + field.getName() + ": null");
                    } else if (!(view instanceof View) && !(view instanceof ViewBinding)) {
                        failures.add(type.getSimpleName() + "." + field.getName() + ": not a view");
                    }
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Inflation errors come wrapped by reflection; the cause is recorded so other
                // bindings are still checked.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Guards against a scan that found nothing and would otherwise pass with no failures.
        assertTrue("no binding class found", checked > 0);
        // The message gives the failure count against the number checked and lists each failure on
        // its own line.
        assertTrue(failures.size() + " of " + checked + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
