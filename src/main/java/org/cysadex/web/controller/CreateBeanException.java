/*
 * A checked exception carrying an optional message; it adds no state of its own.
 */
package org.cysadex.web.controller;

public class CreateBeanException extends Exception{

    public CreateBeanException(){
        super();
    }

    public CreateBeanException(String msg){
        super(msg);
    }
}
