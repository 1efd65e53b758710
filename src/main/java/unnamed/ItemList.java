/*
 * A List of Item backed by the ArrayList items, to which every read and write is passed. Adds and
 * sets cast to Item, so other types throw ClassCastException. contains, indexOf, lastIndexOf and
 * remove(Object) answer false or -1 for non-Item arguments before searching. Each instance also
 * takes a unique string id from a counter shared by all instances.
 */
package unnamed;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ItemList extends AbstractList {
   /**
    * Shared by every ItemList and incremented once per construction from 0, so the first instance
    * gets "1" and the second "2".
    */
   public static final AtomicInteger idCounter = new AtomicInteger();
   public final String instanceId = String.valueOf(Integer.valueOf(idCounter.incrementAndGet()));
   public Handler handler;
   public final ArrayList extraList = new ArrayList();
   public final ArrayList items;

   public ItemList(Item... entries) {
      // Arrays.asList only wraps the array, so its contents are copied into a new ArrayList, and
      // later changes to the array and to the list stay apart.
      List list = Arrays.asList(entries);
      this.items = new ArrayList(list);
   }

   public ItemList(Collection collection) {
      this.items = new ArrayList(collection);
   }

   @Override
   public void add(int index, Object element) {
      Item item = (Item)element;
      this.items.add(index, item);
   }

   @Override
   public boolean add(Object element) {
      Item item = (Item)element;
      return this.items.add(item);
   }

   @Override
   public void clear() {
      this.items.clear();
   }

   @Override
   public boolean contains(Object element) {
      boolean matches;
      // null passes because the list may hold null entries, and the cast below succeeds for null.
      if (element == null || element instanceof Item) {
         matches = true;
      } else {
         matches = false;
      }

      return matches ? super.contains((Item)element) : false;
   }

   @Override
   public Object get(int index) {
      return (Item)this.items.get(index);
   }

   @Override
   public int indexOf(Object element) {
      boolean matches;
      if (element == null || element instanceof Item) {
         matches = true;
      } else {
         matches = false;
      }

      int result;
      if (matches) {
         result = super.indexOf((Item)element);
      } else {
         result = -1;
      }

      return result;
   }

   @Override
   public int lastIndexOf(Object element) {
      boolean matches;
      if (element == null || element instanceof Item) {
         matches = true;
      } else {
         matches = false;
      }

      int result;
      if (matches) {
         result = super.lastIndexOf((Item)element);
      } else {
         result = -1;
      }

      return result;
   }

   @Override
   public Object remove(int index) {
      return (Item)this.items.remove(index);
   }

   @Override
   public boolean remove(Object element) {
      boolean matches;
      if (element == null || element instanceof Item) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         // AbstractList finds the first equal element with its iterator and deletes it through
         // remove(int).
         matches = super.remove((Item)element);
      } else {
         matches = false;
      }

      return matches;
   }

   @Override
   public Object set(int index, Object element) {
      Item item = (Item)element;
      return (Item)this.items.set(index, item);
   }

   @Override
   public int size() {
      return this.items.size();
   }
}
