/*
 * Holds one free-text string for a reader result. It is the base type that both luminaire records
 * extend.
 */
package app.evsalia;

public class AdditionalInfo implements Displayable {
    public String additionalInfo;

    public AdditionalInfo(){
    }

    public AdditionalInfo(String additionalInfo){
        this.additionalInfo = additionalInfo;
    }

    @Override
    public String display() {
        return null;
    }
}
