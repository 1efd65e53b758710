/*
 * Plain model that adds name, avatar, country and signature string fields to BaseModel.
 */
package unnamed;

public final class UserProfileInfo extends BaseModel {
    public String name;

    public String avatar;

    public String country;

    public String signature;
}
