/*
 * Declares a fragment with no members beyond what Fragment provides.
 */
package br.com.dalnevio.mobile.fragments;

import androidx.fragment.app.Fragment;

public class SpinnerSubAccountFragment extends Fragment {
}
