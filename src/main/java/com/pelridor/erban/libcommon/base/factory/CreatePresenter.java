/*
 * Runtime-visible annotation holding one Class value, which subclasses of an annotated class also
 * inherit.
 */
package com.pelridor.erban.libcommon.base.factory;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {

    Class value();
}
