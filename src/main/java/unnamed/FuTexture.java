/*
 * Holds a texture id with its width and height as an immutable value. Equality, hashing and the
 * readable string are all built from those three fields.
 */
package unnamed;

public final class FuTexture {
public final int texId;
public final int width;
public final int height;

public FuTexture(int texId, int width, int height) {
this.texId = texId;
this.width = width;
this.height = height;
}

public final int getTexId() {
return this.texId;
}

@Override
public final boolean equals(Object other) {
if (this == other) {
return true;
}
if (other instanceof FuTexture) {
FuTexture otherTexture = (FuTexture) other;
if (this.texId == otherTexture.texId && this.width == otherTexture.width && this.height == otherTexture.height) {
return true;
}
return false;
}
return false;
}

@Override
public final int hashCode() {
// Only the three fields that equals compares feed the hash, so equal textures always hash alike.
int result = Integer.hashCode(this.texId);
return Integer.hashCode(this.height) + HashMath.combine(this.width, result * 31, 31);
}

@Override
public final String toString() {
StringBuilder sb = new StringBuilder("FUTexture(texId=");
sb.append(this.texId);
sb.append(", width=");
sb.append(this.width);
sb.append(", height=");
// StringBuilderUtil.appendAndClose adds the height and the closing parenthesis and returns the
// finished string.
return StringBuilderUtil.appendAndClose(sb, this.height, ")");
}
}
