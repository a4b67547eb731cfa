// Stand-in for the RxHttp library's TypeParser, written from the app's calls: holds the types a
// parser converts the response into; subclasses implement onParse.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class TypeParser<T> {
    protected Type[] types;

    protected TypeParser() {
        Type superType = getClass().getGenericSuperclass();
        types = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments() : new Type[]{Object.class};
    }

    protected TypeParser(Type type) {
        types = new Type[]{type};
    }

    public abstract T onParse(Response response) throws IOException;
}
