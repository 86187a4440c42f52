/*
 * Native directory service calls: start it, register an observer, then query a whole tree by id or
 * a single node within a tree.
 */
package com.fenvitix.api.dir;

public class INTLDir {

    public native static void Initialize();
    public native static void setDirObserver(INTLDirObserver dirObserver);
    
    public native static void queryDirTree(int tree_id);
    public native static void queryDirNode(int tree_id, int node_id);
}
