package com.ci123.mini_program.interfaces;

/**
 * Click listener of a page's action sheet (MPActionSheetBean). No caller in the tree calls a
 * member of it yet.
 */
public interface IActionSheetClickListener {
}
