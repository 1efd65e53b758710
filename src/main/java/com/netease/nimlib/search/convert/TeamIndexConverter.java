/*
 * Builds NIMTeamIndexRecord entries for the team search index, either from in-memory teams or from
 * team rows read from the local database. Each record carries a type code, the team id, its create
 * time and its name. The two database paths use the same codes as fromTeamImpl, and each query
 * method converts one batch of rows per call.
 */
package com.netease.nimlib.search.convert;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.search.model.team.NIMTeamIndexRecord;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;
import com.netease.nimlib.superteam.SuperTeamEntity;
import com.netease.nimlib.superteam.SuperTeamRecord;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.netease.nimlib.team.TeamEntity;
import com.netease.nimlib.team.TeamRecord;
import com.netease.nimlib.v2.team.impl.TeamImpl;

import java.util.ArrayList;
import java.util.List;

public class TeamIndexConverter {
    // index type codes: 65536 for a normal team, 65537 for a super team; other team types are not indexed
    public static NIMTeamIndexRecord fromTeamImpl(TeamImpl team) {
        NIMTeamIndexRecord indexRecord = new NIMTeamIndexRecord();
        if (team.getTeamType() == V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL) {
            indexRecord.type = 65536L;
        } else if (team.getTeamType() == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            indexRecord.type = 65537L;
        } else {
            // Callers of fromTeamImpl get null for any other team type and have to skip it.
            return null;
        }
        indexRecord.id = team.getTeamId();
        indexRecord.time = team.getCreateTime();
        indexRecord.name = team.getName();
        return indexRecord;
    }

    /**
     * Returns null rather than an empty list when the database yields no rows. Otherwise the list
     * is created on the first row, so a non-null result is never empty.
     */
    public static List<NIMTeamIndexRecord> querySuperTeamRecords(String account, long start, long size) {
        List<SuperTeamEntity> entities = SuperTeamDBHelperV2.querySuperTeamsByRowId(account, start,size);
        if (entities.isEmpty()) return null;
        List<NIMTeamIndexRecord> indexRecords = null;
        for (SuperTeamEntity e : entities) {
            if (indexRecords == null) {
                indexRecords = new ArrayList<>();
            }
            indexRecords.add(fromSuperTeam(e));
        }
        return indexRecords;
    }

    /**
     * Sets the normal-team code without reading any type from the record; fromSuperTeam does the
     * same with the super-team code.
     */
    public static NIMTeamIndexRecord fromTeam(TeamRecord team) {
        NIMTeamIndexRecord indexRecord = new NIMTeamIndexRecord();
        indexRecord.type = 65536L;
        indexRecord.id = team.getId();
        indexRecord.time = team.getCreateTime();
        indexRecord.name = team.getName();
        return indexRecord;
    }

    public static NIMTeamIndexRecord fromSuperTeam(SuperTeamRecord team) {
        NIMTeamIndexRecord indexRecord = new NIMTeamIndexRecord();
        indexRecord.type = 65537L;
        indexRecord.id = team.getId();
        indexRecord.time = team.getCreateTime();
        indexRecord.name = team.getName();
        return indexRecord;
    }

    /**
     * Follows the same null-on-empty rule as querySuperTeamRecords, with each TeamEntity row
     * converted through fromTeam.
     */
    public static List<NIMTeamIndexRecord> queryTeamRecords(String account, long start, long size) {
        List<TeamEntity> entities = TeamDBHelperV2.queryTeamsByRowId(account, start,size);
        if (entities.isEmpty()) return null;
        List<NIMTeamIndexRecord> indexRecords = null;
        for (TeamEntity e : entities) {
            if (indexRecords == null) {
                indexRecords = new ArrayList<>();
            }
            indexRecords.add(fromTeam(e));
        }
        return indexRecords;
    }
}
