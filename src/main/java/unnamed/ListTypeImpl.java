/*
 * Describes the generic type List<TaskItemModel> at runtime as a ParameterizedType: raw type List,
 * the single argument TaskItemModel, and no owner type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListTypeImpl implements ParameterizedType {
    @Override
    public final Type[] getActualTypeArguments() {
        return new Type[]{TaskItemModel.class};
    }

    @Override
    public final Type getOwnerType() {
        return null;
    }

    @Override
    public final Type getRawType() {
        return List.class;
    }
}
