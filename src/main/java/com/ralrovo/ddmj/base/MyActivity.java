/*
 * Base activity that gives each subclass a TAG holding its own simple class name.
 */
package com.ralrovo.ddmj.base;

import gao.ghqlibrary.base.BaseActivity;

/**
 * App内Activity的基类
 */
public class MyActivity extends BaseActivity {

    protected final String TAG = getClass().getSimpleName();
}
