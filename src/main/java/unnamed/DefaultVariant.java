/*
 * A BaseVariant whose constructors, both of them, pass 0 to the base.
 */
package unnamed;

public class DefaultVariant extends BaseVariant
{
    public DefaultVariant()
    {
        super(0);
    }

    public DefaultVariant(int value)
    {
        super(0);
    }
}
