/*
 * Keeps an ordered list of beans in which add refuses a bean already present by equals, returning
 * false rather than storing it twice.
 */
package org.cysadex.web.controller;

import java.util.ArrayList;

public class BeanArrayList{

    ArrayList myBeans = null;
    public BeanArrayList(){
      myBeans = new ArrayList();
    }

    public boolean add(BaseBean bean){

      if(myBeans.contains(bean))
          return false;
      else
          return myBeans.add(bean);
    }

    public BaseBean get(int index){
        return (BaseBean)myBeans.get(index);
    }

    public int size(){
        return myBeans.size();
    }
}
