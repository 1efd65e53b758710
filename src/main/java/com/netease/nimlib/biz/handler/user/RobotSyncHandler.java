/*
 * Handles the robot list sync response (command 16). On code 200 it turns each item into a
 * RobotInfo, saves them and advances the stored robot time tag to the newest tag seen. Whatever
 * the code, it then reads all robots back from the database and hands a copy to the caller.
 */
package com.netease.nimlib.biz.handler.user;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.sync2.TeamInfoListResponse;
import com.netease.nimlib.push.packet.data.Property;
import com.netease.nimlib.robot.RobotDBHelper;
import com.netease.nimlib.robot.RobotInfo;

import java.util.ArrayList;
import java.util.List;

public class RobotSyncHandler extends BaseResponseHandler {
    @Override
    public void handle(BizResponse rsp) {
        if (rsp.getCommandId() == 16) {
            TeamInfoListResponse robotResponse = ((TeamInfoListResponse) rsp);
            List<RobotInfo> robotList = new ArrayList<>();
            if (robotResponse.getResCode() == 200) {
                // Starting from the stored tag means the tag never moves backwards: a stored 100
                // with items tagged 90 and 150 saves 150.
                long maxTime = ResponseHandler.getRobotTimeTag();
                for (Property packet : robotResponse.getItems()) {
                    RobotInfo robot = RobotInfo.fromProperty(packet);
                    robotList.add(robot);
                    if (robot.getTimeTag() > maxTime) {
                        maxTime = robot.getTimeTag();
                    }
                }

                if (robotList.size() > 0) {
                    RobotDBHelper.saveRobotInfo(robotList);
                }

                // This is saved even when no items arrived, which rewrites the unchanged previous
                // tag.
                ResponseHandler.saveRobotTimeTag(maxTime);
            }

            List<RobotInfo> elems = RobotDBHelper.queryAllRobotInfo(true);
            // The caller gets a new list rather than the one the query returned.
            notifyResult(rsp, elems == null ? null : new ArrayList<>(elems));
        }
    }
}
