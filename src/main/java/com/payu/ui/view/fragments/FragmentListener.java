/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.payu.ui.view.fragments;

public interface FragmentListener {
}
