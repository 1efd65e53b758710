/*
 * Contract for objects that let menu providers be added and removed.
 */
package unnamed;

public interface MenuProviderHost
{
    void addMenuProvider(final MenuProvider provider);
    
    void removeMenuProvider(final MenuProvider provider);
}
