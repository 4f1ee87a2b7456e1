package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a card's getUid(): the id its exposure and click events are reported under. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface Tracked {
}
