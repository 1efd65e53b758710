/*
 * Base for factories that supply a BodyConverter by type. Subclasses must implement getConverter;
 * responseConverter returns null unless overridden.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ResponseConverterFactory
{

    public ResponseConverterFactory()
    {
    }

    public BodyConverter responseConverter(Type type)
    {
        return null;
    }

    public abstract BodyConverter getConverter(Type type, Annotation annotations[], RetrofitService retrofitservice);
}
