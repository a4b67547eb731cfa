// Stand-in for the RxHttp library's @Parser annotation, written from the app's calls: it names a
// parser class; RxHttp here calls the app's ResponseParser for asResponse/asResponseList.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
