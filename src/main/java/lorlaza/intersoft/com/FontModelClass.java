/*
 * Pairs a font asset file name with a second string; TextActivity always passes "W".
 */
package lorlaza.intersoft.com;

public class FontModelClass {
    public String FontName;
    public String DayName;

    public FontModelClass(String FontName,String DayName) {

        this.FontName=FontName;
        this.DayName=DayName;
    }
}
