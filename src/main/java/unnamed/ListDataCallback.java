/*
 * Receives list data two ways: an ArrayList load and a List update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据更新回调接口
 */
public interface ListDataCallback {

    void onItemsLoaded(ArrayList items);

    void onListUpdated(List items);
}
