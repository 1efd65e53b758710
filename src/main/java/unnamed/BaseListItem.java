/*
 * Abstract base that joins the list item contract and handler interfaces.
 */
package unnamed;

public abstract class BaseListItem implements ListItemContract, ListItemHandler {}
