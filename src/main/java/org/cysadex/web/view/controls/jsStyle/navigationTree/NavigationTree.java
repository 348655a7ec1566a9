/*
 * Holds one NavigationNode root and renders either the whole tree or a subtree picked by rootId.
 * Node ids are paths joined with ".", such as "a.b.c", and every lookup is a depth-first search
 * from root that returns the first match. The open, close and focus methods change flags on the
 * nodes that rendering reads later, so they must run before render. Most of them catch and print
 * their exceptions, including the NullPointerException raised when an id is not found.
 */
package org.cysadex.web.view.controls.jsStyle.navigationTree;

import java.util.Iterator;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.SMUtility;
import org.cysadex.web.view.controls.WebControl;

/** 这是一个导航树的类
 */
public class NavigationTree extends WebControl{

    /**根节点呈现类型：值为绝对根呈现*/
    public static final int TYPE_ABSOLUTE_ROOT = 0;

    /**根节点呈现类型：值为相对根呈现*/
    public static final int TYPE_RELATIVE_ROOT = 1;

    /**树的呈现类型：值为绝对根呈现和相对根呈现*/
    private int type = TYPE_ABSOLUTE_ROOT;

    /**当导航树呈现类型为相对根呈现时，是该值作为根呈现*/
    private String rootId= null;

    /**该导航树的根节点*/
    protected NavigationNode root = null;

    public NavigationTree() {
    }

    /**
     * @param type
     * @return void
     */
    public void setType(int type){
        this.type = type;
    }

    /**设置树的呈现根节点的标识
     * 当树的呈现类型为相对根呈现时，是该值作为根呈现
     * @param rootId
     * @return void
     */
    public void setRootId(String rootId){
        this.rootId = rootId;
    }

    /**
     * @param root 作为显示树的根
     * @return void
     */
    public void setRoot(NavigationNode root){
        this.root = root;
    }

    public NavigationNode getRoot() {
        return root;
    }

    /**
     * 呈现树
     * 根据本树的类型得出根节点，然后对根节点执行绘制命令
     * @param out
     * @exception Exception
     * @return void
     */
    public void render(JspWriter out) throws Exception{
        // 根的绘制，依靠父亲的绘制自动完成。所以，在绘制之前，要事先准备好根的呈现位置。
        NavigationNode root4Paint = null;

        // The absolute mode draws nothing when root is null. The relative mode draws nothing when
        // rootId matches no node; any type value other than the two constants also draws nothing.
        switch (type){
            case TYPE_ABSOLUTE_ROOT:
                if(null != root){
                    root4Paint = root;
                    root4Paint.render(out);
                }
                break;
            case TYPE_RELATIVE_ROOT:
                /*
                关于相对根呈现
                先清空一下根的父亲，使之成为根
                然后设置是最后一个结点
                绘制
                绘制完成后，恢复结点的显示。
                */
                NavigationNode node = null;
                if( null != (node =findNode(rootId))){
                    // Detaching the node makes it draw as a top-level root; the old parent is kept
                    // so it can be reattached.
                    NavigationNode parent = node.removeParent();
                    boolean isLastNode = node.getIsTheLastNode();
                    //如果当前点不是最后一个结点的话，则设置当前点为最后一个结点
                    node.setIsTheLastNode(true);
                    node.render(out);
                    //重新设置成父亲或不是最后一个结点
                    node.setParent(parent);
                    // Putting back the parent and the last-child flag leaves the shared tree as it
                    // was, so later renders in absolute mode are unaffected.
                    node.setIsTheLastNode(isLastNode);
                }
                break;
        }

    }

    /**
     * 设置指定结点成为聚焦结点
     * @param id
     * @return void
     */
    public void setFocus(String id){
        //让所有结点不聚焦

        try {
            // Clearing first leaves at most one focused node, the one found next.
            clearFocus(root);
            NavigationNode node = findNode(id,root);
            node.setOnFocus(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
       
    }

    /**
     * @param id
     * @return void
     */
    public void openNode(String id){
         //把该节点以下所有子树等设置为可见
        try {

            // In relative mode, opening a node also makes it the drawing root, so the view moves
            // down into it.
            if(TYPE_RELATIVE_ROOT == this.type){
                this.setRootId(id);
            }

            NavigationNode node = findNode(id,root);
            node.setIsExpanded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
     *打开指定id的结点以及其所有父亲
     * @param nodeID
     * @return void
     */
    public void openNodes(String nodeID)
    {
        // Null is ignored; after this, every prefix of the path is opened from the top down.
        if ( null == nodeID ) return;
        String separator = ".";
        String parentID = "";                // 该结点id
        NavigationNode parentNode = null; // 该id对应的结点

        int i =0;

        // 拆分出本结点的所有父及本结点自身
        String IDs[] = SMUtility.splitByToken(nodeID, separator, false);

        // 从根结点开始，逐个打开结点
        for( i=0; i<IDs.length; i++ ){
            // The comparison is with 0, so only the first piece starts the id and each later piece
            // is appended after a dot. For the pieces a, b and c, the ids tried are "a", "a.b" and
            // "a.b.c".
            if( -0 !=i)
            {
                parentID = parentID + separator + IDs[i];
            }else{
                parentID = IDs[i];
            }

            try {
                // A missing ancestor is skipped, and the loop goes on to open the deeper ids.
                if( null != (parentNode = findNode(parentID,root)))
                {
                    parentNode.setIsExpanded(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * @param id
     * @return void
     */
    public void closeNode(String id){
        try {
            // In relative mode, the drawing root moves up to the closed node's parent, so the view
            // goes back one level.
            if(TYPE_RELATIVE_ROOT == this.type){
                // 相对根呈现时，关闭后以父结点作为呈现根
                this.setRootId(findNode(id).getParentId());
            }

            NavigationNode node = findNode(id,root);
            node.setIsExpanded(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteNode(String id)throws Exception{
        // For "a.b.c" the parent is "a.b". An id with no dot names a top-level node and is ignored
        // without error.
        int pos = id.lastIndexOf(".");
        if(-1 == pos) return;

        String nodeid = id.substring(pos + 1);
        String parentid = id.substring(0,pos);

        NavigationNode parent = findNode(parentid,root);
        // The full dotted id is passed to the parent, not just the last piece.
        parent.removeChildNode(id);
    }

    public void addNode(String id, NavigationNode node)throws Exception{
        // The parent is found from the id, but the node is attached as given, so its own id should
        // match the id passed here.
        int pos = id.lastIndexOf(".");
        if(-1 == pos) return;
        String nodeid = id.substring(pos + 1);       // 该结点名
        String parentid = id.substring(0,pos);       // 父结点id

        NavigationNode parent = findNode(parentid,root);
        parent.addChildNode(node);
    }

    public NavigationNode findNode(String id)throws Exception{
       return findNode(id,root);
    }

    /** 根据某结点id寻找等于该id的结点，在树结点名中不能有重复的名字
     * @param id
     * @return org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationNode
     */
    private NavigationNode findNode(String id, NavigationNode node)throws Exception{

        NavigationNode temp = null;

        //当我是就是所要的节点时，返回自己算了。
        if(id.equals(node.getId()) ){
             return node;
         }

        Iterator iterator = node.subcontrols();
        NavigationNode ret = null;

        // 在所有子节点及后子结点中寻找
        while(iterator.hasNext()){
            temp = (NavigationNode)iterator.next();
            // The first match found stops the loop. A subtree with no match returns null, so that
            // null comes back up to the caller.
            if(null != (ret = findNode(id,temp))){
                break;
            }
        }
        return ret;
    }


    /** 清除所有结点的焦点
     * @return void
     */
    private void clearFocus(NavigationNode node)throws Exception{

        NavigationNode temp = null;

        Iterator iterator = node.subcontrols();

        // 如果没有词根了，就算了
       if(null == iterator) return;
        if(null != iterator){
            while(iterator.hasNext()){
                temp = (NavigationNode)iterator.next();
                clearFocus(temp);
            }
        }
        // Children are cleared before their parent, so every node reached by the walk is left
        // unfocused.
        node.setOnFocus(false);
    }


}
