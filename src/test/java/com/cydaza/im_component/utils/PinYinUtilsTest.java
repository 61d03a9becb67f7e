package com.cydaza.im_component.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first letter of getPinyin is a contact's sort key and its letter in the A-Z index. */
@RunWith(RobolectricTestRunner.class)
public class PinYinUtilsTest {

    @Test
    public void namesGetTheirUpperCaseIndexLetter() {
        assertEquals("ZHANGSAN", PinYinUtils.getPinyin("张三"));
        assertEquals("L", PinYinUtils.getPinyin("lucy").substring(0, 1));
        assertEquals("LV", PinYinUtils.getPinyin("吕"));
        assertEquals("#", PinYinUtils.getPinyin(""));
    }
}
