package com.ixridor.movievilla.mvp.injection.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

/**
 * Module of a FragmentComponent. It binds nothing; it only carries the fragment being injected.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
