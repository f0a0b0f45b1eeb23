/*
 * Builds a tree from a flat list by recursion: each call collects the nodes whose parent id
 * matches and recurses with each node's own id.
 */
package com.brinotia.v30.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 把id/parentId关联的平铺列表整理成树
 */
public class TreeParser {

    /**
     * @param topId      根节点id，返回parentId等于它的节点
     * @param entityList 平铺的全部节点
     * @return 第一层节点，下层节点通过setChildren挂到父节点上；没有子节点的叶子不调用setChildren
     */
    public static <T extends TreeEntity<T>> List<T> getTreeList(String topId, List<T> entityList) {
        List<T> result = new ArrayList<>();
        for (T entity : entityList) {
            // TextUtils.equals counts two nulls as equal, so a null topId picks the nodes whose
            // parent id is null.
            if (TextUtils.equals(topId, entity.getParentId())) {
                // Every call scans the whole list. For example, with A under "0" and B under A,
                // topId "0" gives [A], A gets [B], and B gets no setChildren call.
                List<T> children = getTreeList(entity.getId(), entityList);
                if (!children.isEmpty()) {
                    entity.setChildren(children);
                }
                result.add(entity);
            }
        }
        return result;
    }

    public interface TreeEntity<T> {
        String getId();

        String getParentId();

        void setChildren(List<T> children);
    }
}
