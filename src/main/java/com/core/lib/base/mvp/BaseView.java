package com.core.lib.base.mvp;

/**
 * Marker for the views a presenter is attached to.
 */
public interface BaseView {
}
