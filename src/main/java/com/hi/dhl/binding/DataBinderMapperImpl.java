/*
 * Resolves layout ids and tag names for view binding, backed by a layoutIds table that starts
 * empty. Both getDataBinder overloads check that a bound root view carries a tag and then return
 * null. getLayoutId looks the tag up in LayoutIdMap.keys, and collectDependencies supplies the
 * base-adapters mapper.
 */
package com.hi.dhl.binding;

import android.util.SparseIntArray;

import unnamed.FailureUtils;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

    public static final SparseIntArray layoutIds;

    static   {
        SparseIntArray array = new SparseIntArray(0);
        layoutIds = array;
    }

    @Override
    public final unnamed.ViewDataBinding getDataBinder(unnamed.DataBindingComponent bindingComponent, android.view.View[] view, int layoutId) {
        if (view.length != 0) {
            // SparseIntArray.get returns 0 for an id with no entry, so such ids skip the tag
            // check.
            int tag = layoutIds.get(layoutId);
            if (tag > 0) {
                if (view[0].getTag() == null) {
                    FailureUtils.fail("view must have a tag");
                }
            }
        }
        return null;
    }

    @Override
    public final unnamed.ViewDataBinding getDataBinder(unnamed.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        int tag = layoutIds.get(layoutId);
        if (tag > 0) {
            if (view.getTag() == null) {
                FailureUtils.fail("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(java.lang.String tag) {
        Integer num = (Integer) unnamed.LayoutIdMap.keys.get(tag);
        // An unknown tag yields null, which is mapped to 0 instead of being unboxed.
        if (num == null) {
            return 0;
        }
        return num;
    }

    @Override
    public final java.util.List collectDependencies() {
        java.util.ArrayList result = new java.util.ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
