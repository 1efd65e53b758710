/*
 * Reads styled layout attributes from XML into public fields. A static table turns each styleable
 * index into a case number, and parseAttributes visits only the attributes actually present, so
 * any field not given keeps its current value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class LayoutAttributes {

    /**
     * Key is an index into StyleableAttrs.layoutAttributes, value is the switch case; an index not
     * in the table gets SparseIntArray's default 0 and hits the default branch.
     */
    public static final SparseIntArray ATTR_KEY_MAP = new SparseIntArray();
    public int layoutWidth;
    public float weight;
    public float alpha;
    public float scale;
    public int layoutStart;
    public int layoutEnd;
    public String resourceName;
    public int resourceId;
    public int visibility;

    static {
        // Example: index 3 maps to case 1, so that attribute fills scale.
        ATTR_KEY_MAP.append(3, 1);
        ATTR_KEY_MAP.append(5, 2);
        ATTR_KEY_MAP.append(9, 3);
        ATTR_KEY_MAP.append(2, 4);
        ATTR_KEY_MAP.append(1, 5);
        ATTR_KEY_MAP.append(0, 6);
        ATTR_KEY_MAP.append(4, 7);
        ATTR_KEY_MAP.append(8, 8);
        ATTR_KEY_MAP.append(7, 9);
        ATTR_KEY_MAP.append(6, 10);
    }

    public LayoutAttributes() {
    }

    public final void parseAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, StyleableAttrs.layoutAttributes);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // getIndex gives the attribute's styleable index, not the loop position, because only
            // present attributes are counted.
            int index = typedArray.getIndex(i);
            switch (ATTR_KEY_MAP.get(index)) {
                case 1:
                    this.scale =
                            typedArray.getFloat(index, this.scale);
                    break;
                case 2:
                    this.layoutWidth = typedArray.getInt(
                            index,
                            this.layoutWidth);
                    break;
                case 3:
                    // Type 3 is TypedValue.TYPE_STRING; any other type is read as an integer index
                    // into interpolatorNames, so a value outside that array throws
                    // ArrayIndexOutOfBoundsException.
                    if (typedArray.peekValue(index).type == 3) {
                        typedArray.getString(index);
                    } else {
                        String e =
                                RoomActionUtils.interpolatorNames[typedArray.getInteger(index,
                                        0)];
                    }
                    break;
                case 4:
                    typedArray.getInt(index, 0);
                    break;
                case 5:
                    this.layoutStart =
                            ConstraintSetBuilder.lookupId(typedArray, index,
                                    this.layoutStart);
                    break;
                case 6:
                    this.layoutEnd =
                            typedArray.getInteger(index, this.layoutEnd);
                    break;
                case 7:
                    this.weight =
                            typedArray.getFloat(index, this.weight);
                    break;
                case 8:
                    this.visibility =
                            typedArray.getInteger(index, this.visibility);
                    break;
                case 9:
                    this.alpha =
                            typedArray.getFloat(index, this.alpha);
                    break;
                case 10:
                    // Type 1 is TypedValue.TYPE_REFERENCE and is stored as a resource id, with -1
                    // when unresolved. A string is kept as resourceName and resolved to an id only
                    // if a slash appears after its first character: "@id/title" has its slash at 3
                    // and is resolved, while "title" only sets the name.
                    int i2 = typedArray.peekValue(index).type;
                    if (i2 == 1) {
                        this.resourceId =
                                typedArray.getResourceId(index, -1);
                    } else if (i2 == 3) {
                        String string = typedArray.getString(index);
                        this.resourceName = string;
                        if (string.indexOf("/") > 0) {
                            this.resourceId =
                                    typedArray.getResourceId(index, -1);
                        }
                    } else {
                        typedArray.getInteger(index, this.resourceId);
                    }
                    break;
                default:
                    break;
            }
        }
        // Recycling returns the array to the framework, so it must not be read after this line.
        typedArray.recycle();
    }
}
