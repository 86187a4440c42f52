package com.fenvitix.core.friend;

/**
 * Type of the friend (share) channel plug-ins, loaded by name through INTLModules.
 */
public interface FriendInterface {
}
