/*
 * Declares a public interface with no members, serving as a marker type.
 */
package com.ellenia.direto.interfaces.views;

public interface BaseView {
}
