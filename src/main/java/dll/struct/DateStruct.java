/*
 * Mirrors the native date record that iV_GetLicenseDueDate fills. JNA lays the fields out as three
 * ints in the order getFieldOrder returns, so that list must match the native layout.
 */
package dll.struct;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Date structure, filled by iV_GetLicenseDueDate
 */
public class DateStruct extends Structure {
    /**
     * Day of the month
     */
    public int day;

    /**
     * Month
     */
    public int month;

    /**
     * Year
     */
    public int year;

    public DateStruct() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("day", "month", "year");
    }

    @Override
    public String toString() {
        return "DateStruct [day=" + day + ", month=" + month + ", year=" + year
                + "]";
    }
}
