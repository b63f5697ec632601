package com.iss.itreasury.bs.util;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil
    {

    /**
     *
     * @param iYear int
     * @param iMonth int 0-11
     * @return int the max days of the year and month.
     */
    public static int getDaysOfMonth(int iYear,int iMonth)
        {
        Calendar cal = Calendar.getInstance();
        // Clearing first resets the time fields, so only year, month and day come from the
        // arguments.
        cal.clear();
        // Month is 0-based, e.g. (2024, 1) is February and gives 29.
        cal.set(iYear,iMonth,1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    /**
     *
     * @param iYear int
     * @param iMonth int
     * @return Date the last day of the year and month.
     */
    public static Date getEndDayOfMonth(int iYear,int iMonth)
        {
        int endDay = CalendarUtil.getDaysOfMonth(iYear,iMonth);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // The result is midnight at the start of that last day.
        cal.set(iYear,iMonth,endDay);
        return cal.getTime();
        }

    /**
     * Number of months from dtBegin to dtEnd, counting both end months.
     *
     * @param dtBegin Date
     * @param dtEnd Date
     * @return int 0 if dtBegin is after dtEnd
     */
    public static int getMonths(Date dtBegin,Date dtEnd)
        {
        int result = 0;
        Calendar calBegin = Calendar.getInstance();
        // setTime overwrites all fields, so this clear() has no effect on the result.
        calBegin.clear();
        calBegin.setTime(dtBegin);
        Calendar calEnd = Calendar.getInstance();
        calEnd.clear();
        calEnd.setTime(dtEnd);
        // The check compares full instants including time of day, while the count uses only year
        // and month.
        if(calBegin.before(calEnd) || calBegin.equals(calEnd))
            {
            if(calBegin.get(Calendar.YEAR) == calEnd.get(Calendar.YEAR))
                {
                result = calEnd.get(Calendar.MONTH) - calBegin.get(Calendar.MONTH) + 1;
                }
            else
                {
                // Example: 2023-11 to 2024-02 gives 12 - 10 + 1 + 1 = 4 months, counting both
                // ends.
                result = (calEnd.get(Calendar.YEAR) - calBegin.get(Calendar.YEAR)) * 12;
                result -= calBegin.get(Calendar.MONTH);
                result += calEnd.get(Calendar.MONTH);
                result += 1;
                }
            }
        return result;
        }
    /**
     * Number of days from dtBegin to dtEnd, counting both end days.
     *
     * @param dtBegin Date
     * @param dtEnd Date
     * @return int 0 if dtBegin is after dtEnd
     */
    public static int getDays(Date dtBegin,Date dtEnd)
        {
        int result = 0;
        Calendar calBegin = Calendar.getInstance();
        calBegin.clear();
        calBegin.setTime(dtBegin);
        // The day count below relies on both ends being reduced to the same time of day, so the
        // hour is set to 0 (clearing HOUR_OF_DAY alone would leave the AM/PM hour set).
        calBegin.set(Calendar.HOUR_OF_DAY, 0);
        calBegin.clear(Calendar.MINUTE);
        calBegin.clear(Calendar.SECOND);
        calBegin.clear(Calendar.MILLISECOND);
        Calendar calEnd = Calendar.getInstance();
        calEnd.clear();
        calEnd.setTime(dtEnd);
        calEnd.set(Calendar.HOUR_OF_DAY, 0);
        calEnd.clear(Calendar.MINUTE);
        calEnd.clear(Calendar.SECOND);
        calEnd.clear(Calendar.MILLISECOND);
        // Counts one day at a time, so the cost grows with the span; the same date on both sides
        // gives 1, and begin after end gives 0.
        while(calBegin.before(calEnd) || calBegin.equals(calEnd))
            {
            result++;
            calBegin.add(Calendar.DAY_OF_MONTH,1);
            }
        return result;
        }
    /**
     * Compare iYear-iMonth-iDay.
     *
     * @param dtOne Date
     * @param dtOther Date
     * @return int 0: equal; 1: one is bigger; -1:one is smaller; Integer.MIN_VALUE:illegal parameter;
     */
    public static int compareDate(Date dtOne,Date dtOther)
        {
        // MIN_VALUE marks a null argument, so callers must check it before treating the result as
        // a sign.
        int result = Integer.MIN_VALUE;
        if(dtOne == null || dtOther == null )
            {
            return result;
            }
        Calendar calOne = Calendar.getInstance();
        calOne.clear();
        calOne.setTime(dtOne);
        Calendar calOther = Calendar.getInstance();
        calOther.clear();
        calOther.setTime(dtOther);
        if(calOne.get(Calendar.YEAR) == calOther.get(Calendar.YEAR))
            {
            if(calOne.get(Calendar.MONTH) == calOther.get(Calendar.MONTH))
                {
                if(calOne.get(Calendar.DAY_OF_MONTH) == calOther.get(Calendar.DAY_OF_MONTH))
                    {
                    result = 0;
                    }
                else if(calOne.get(Calendar.DAY_OF_MONTH) > calOther.get(Calendar.DAY_OF_MONTH))
                    {
                    result = 1;
                    }
                else if(calOne.get(Calendar.DAY_OF_MONTH) < calOther.get(Calendar.DAY_OF_MONTH))
                    {
                    result = -1;
                    }
                }
            else if(calOne.get(Calendar.MONTH) > calOther.get(Calendar.MONTH))
                {
                result = 1;
                }
            else if(calOne.get(Calendar.MONTH) < calOther.get(Calendar.MONTH))
                {
                result = -1;
                }
            }
        else if(calOne.get(Calendar.YEAR) > calOther.get(Calendar.YEAR))
            {
            result = 1;
            }
        else if(calOne.get(Calendar.YEAR) < calOther.get(Calendar.YEAR))
            {
            result = -1;
            }
        return result;
        }
    public Date getDate(Date date,int days)
        {
        // Always returns null, whatever the arguments are.
        return null;
        }
    public static void main(String[] args)
        {
        }
    }
