package com.jessewu.library;

/**
 * Stand-in for the SuperAdapter library's generic RecyclerView adapter (not served). The project
 * only declares a field of this type (WorkCircleActivity) and calls nothing on it.
 */
public class SuperAdapter<T> {
}
