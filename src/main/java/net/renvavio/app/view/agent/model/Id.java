/*
 * Runtime field annotation that links a model field to a view resource id, a label used in
 * BaseModel's empty-field message, and a required flag.
 */
package net.renvavio.app.view.agent.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {

    //R.id的value
    int value();

    boolean required() default false;

    String text() default "";
}
