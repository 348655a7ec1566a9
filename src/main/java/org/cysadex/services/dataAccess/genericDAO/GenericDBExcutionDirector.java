/*
 * Holds the shared state for a database execution director: storables gathered by the add methods,
 * a conditions string and an optional template. Implementations are left to act on these, and
 * getTemplate falls back to the first gathered storable when no template was set.
 */
package org.cysadex.services.dataAccess.genericDAO;

public abstract class GenericDBExcutionDirector implements DBExcutionDirector {
    protected StorableList list = null;
    protected String conditions = null;
    protected Storable template = null;
    
    @Override
    public void setConditions(String conditions){
        this.conditions = conditions;
    }

    @Override
    public void setTemplate(Storable template){
        this.template = template;
    }
    
    public Storable getTemplate(){
        if(null != this.template) return this.template;
        // Returns null when no template was set and no storable has been added, or when a subclass
        // has set the list to null.
        if(null != list && 0 < list.size()){
            return list.get(0);
        }
        return null;
    }

    public GenericDBExcutionDirector() {
        list = new StorableList();
    }

    @Override
    public void addStorable(Storable storable) {
        this.list.add(storable);
    }

    @Override
    public void addStorableList(StorableList list) {
        this.list.addAll(list);
    }
    
    @Override
    public StorableList getStorableList(){
        return list;
    }
}
