/*
 * Pairs phone strings with a user id; the caller's list is stored as is, not copied.
 */
package com.selvatro.reset.entities;

import java.util.List;

import lombok.Data;

@Data
public class FriendList {
    public FriendList(List<String> phonesList, String userId) {
        this.phonesList = phonesList;
        this.userId = userId;
    }

    public List<String> phonesList;
    public String userId;
}
