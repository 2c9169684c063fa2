/*
 * Declares one callback that takes a content id and two boolean flags.
 */
package com.obvilia.zengatv.interfaces;

public interface DeleteFavnWatch {
    void deleteUid(boolean delete,boolean watch,String contentId);
}
