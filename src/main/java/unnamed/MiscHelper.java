/*
 * Holds static helpers: they measure a TextView's text clamped to its free space, build a dialog
 * and fragments whose inputs go into argument bundles under fixed string keys, open the publish
 * screen with intent extras, and turn lists into JSON through a shared Gson. It also keeps a
 * lazily created instance, whose only instance method returns a fixed square ratio.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.widget.TextView;

import com.caltevio.mobile.room.dialog.WealthUpGradeDialog;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicPublishActivity;
import com.caltevio.mobile.ui.home.fragment.RankContributeListFragment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MiscHelper {
    public MiscHelper(){}

    public static MiscHelper instance;
    public static final MiscHelper defaultInstance = new MiscHelper(0);
    public static final MiscHelper emptyInstance = new MiscHelper(0);

    /**
     * The first call creates the instance inside the class lock, and later calls return that
     * object; defaultInstance and emptyInstance are other objects.
     */
    public static MiscHelper getInstance(){
        if(instance == null){
            synchronized (MiscHelper.class){
                if(instance == null){
                    instance = new MiscHelper(0);
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * 获取TextView中文本的高度
     */
    public static float getTextHeight(TextView tv, int top, int bottom, int hPadding, int vPadding) {
        if (tv == null) return 0f;
        Paint.FontMetrics fm = tv.getPaint().getFontMetrics();

        // 文本行的数量 * 每行的高度 = 文本高度（不包含padding值）
        float textHeight = tv.getLineCount() * Math.abs(fm.bottom - fm.top);
        // Free height is the view height minus all four insets, e.g. 100 - 10 - 10 - 5 - 5 = 70.
        // Three lines of 30 give 90, so 70 is returned.
        float visibleHeight = tv.getHeight() - top - bottom - hPadding - vPadding;
        //（用可视高度代替）可视高度 和 文本高度 的值如果有一个溢出，就返回可视高度的值
        return (textHeight > visibleHeight) ? visibleHeight : textHeight;
    }

    /**
     * 获取TextView中文本的宽度
     */
    public static float getTextWidth(TextView tv, int left, int right, int hPadding, int vPadding) {
        // A null view gives 0 rather than throwing.
        if (tv == null) return 0f;
        float ret = 0f, tmp;
        String mTxt = tv.getText().toString();

        //多行的情况
        if (mTxt.contains("\n")) {
            //把不同行的文本放入到数组中
            String[] vText = mTxt.split("\n");
            //初始化列表
            ArrayList<Float> tmpList = new ArrayList<>(vText.length);
            // Each line is measured with the view's own paint, and the widest line is kept as the
            // text width.
            for (int i = 0; i < vText.length; i++) {
                tmpList.add(i, tv.getPaint().measureText(vText[i]));
            }
            //集合中最宽那一项的值
            ret = Collections.max(tmpList);
        } else {//一行的情况
            tmp = tv.getPaint().measureText(mTxt);
            ret = tmp;
        }

        // Free width is computed like the free height, e.g. 200 - 10 - 10 - 20 - 20 = 140. A
        // widest line of 180 then yields 140, and large insets can make the result negative.
        float visibleWidth = tv.getWidth() - left - right - hPadding - vPadding;
        //（用可视宽度代替）可视宽度 和 文本宽度 的值如果有一个溢出，就返回可视宽度的值
        return (ret > visibleWidth) ? visibleWidth : ret;
    }

    /** Every cell keeps a square ratio. */
    public AspectRatio getAspectRatio(int index) {
        // The index is ignored, so every position gets a 1:1 ratio.
        return new AspectRatio(1, 1);
    }

    public static WealthUpGradeDialog createWealthUpGradeDialog(String newGradeName) {
        WealthUpGradeDialog retVal = new WealthUpGradeDialog();
        Bundle args = new Bundle();
        // The new grade name goes to the dialog only through the "newLevel" argument.
        args.putString("newLevel", newGradeName);
        retVal.setArguments(args);
        return retVal;
    }

    /** Same as createRankContributeFragment. */
    public static RankContributeListFragment createRankFragment(int rankType) {
        return createRankContributeFragment(rankType);
    }

    public static RankContributeListFragment createRankContributeFragment(int rankType) {
        RankContributeListFragment retVal = new RankContributeListFragment();
        Bundle args = new Bundle();
        // The rank type reaches the fragment only as the "RANK_TYPE" int argument.
        args.putInt("RANK_TYPE", rankType);
        retVal.setArguments(args);
        return retVal;
    }

    /**
     * 跳转到发表动态页面
     */
    public static void startTopicPublish(Context context, boolean isTopic,
                                         long topicId, String topicTitle) {
        // The title, topic flag and topic id travel as extras; the given context starts the
        // activity.
        Intent intent = new Intent(context,
                DynamicPublishActivity.class);
        intent.putExtra("TOPIC_TITLE", topicTitle);
        intent.putExtra("IS_TOPIC_LIST", isTopic);
        intent.putExtra("TOPIC_ID", topicId);
        context.startActivity(intent);
    }

    /**
     * 把集合转成Json字符串
     */
    public static String listToJson(List<?> listData) {
        // Gson writes a null list as the text "null".
        return JsonConverter.gson.toJson(listData);
    }

    /**
     * Used by the static fields and getInstance; the int has no effect.
     */
    public MiscHelper(int ignored){}
}
