// Small replacement for DBFlow, written from the app's callers: marks the app's database class.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Database {

    String name();

    int version();
}
