package com.cloud.xuenongwang.fragment.main;

import androidx.fragment.app.Fragment;

/**
 * Added below the home page by MainSubFragment; it has no view of its own.
 */
public class HomeFragment extends Fragment {
}
