package com.beldatra.external.sf.general.timelocalization;

import com.beldatra.iview.util.DebugTracer;

import java.util.TimeZone;

/**
 * Builds a GeneralDSTInfo from a TimeZone by parsing the text of TimeZone.toString() for its
 * daylight-saving rule fields. Times in that text are milliseconds after midnight, and months
 * count from 0.
 */
public class GeneralZoneToDSTInfo
{
  
  /////////////////////////////////////////////////////////
  //  Intialize for a timeZone
  /////////////////////////////////////////////////////////
  
  public GeneralZoneToDSTInfo(TimeZone tzInfo)
  {
  	// A null zone leaves _tz null, so getDSTInfo() then returns null.
  	if (tzInfo != null)
  		_tz = tzInfo;
  }
  
  /////////////////////////////////////////////////////////
  //  Intialize for a timeZone
  /////////////////////////////////////////////////////////
  
  public GeneralZoneToDSTInfo(String tzName)
  {
  	// If the lookup throws, the error is only traced and _tz stays null.
  	try {
		_tz = TimeZone.getTimeZone(tzName);
  	} catch (Exception ex) {
  		DebugTracer.trace(ex);
  	}
  }
  
  /////////////////////////////////////////////////////////
  //  Intialize for a timeZone
  /////////////////////////////////////////////////////////
  
  public GeneralZoneToDSTInfo()
  {
    _tz = TimeZone.getDefault();
  }


  /////////////////////////////////////////////////////////
  //  get Daylight light savings Rule for a timezone  
  /////////////////////////////////////////////////////////
  
  public GeneralDSTInfo getDSTInfo()
  {
  	// Re-parses on every call and builds a new GeneralDSTInfo whenever the zone uses daylight
  	// time. A zone without daylight time yields null here, since _dstinfo is only assigned inside
  	// that branch.
  	if (zoneToDSTInfo())
      return _dstinfo;
    else
      return null;
  }
  
  /////////////////////////////////////////////////////////
  //  Convert the intail timeZone into daylight light
  //  savings info
  /////////////////////////////////////////////////////////
  
  protected boolean zoneToDSTInfo()
  {
    if (_tz == null)
      return false;
    
    try
    {
      if(_tz.useDaylightTime())
      {
        String strDSTRule = _tz.toString();
        
        int index = 0;
        
        //get the data daysSavings.
        index = strDSTRule.indexOf(DST_OFFSET);
        // Each value is the text between the first '=' and the first ',' after its key, so
        // "dstSavings=3600000," gives "3600000". Every key must appear in the text, followed by
        // '=' and ','.
        String dstSavings = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
        
        //get the data of offSet.
        index = strDSTRule.indexOf(ZONE_OFFSET);
        String offset = strDSTRule.substring(strDSTRule.indexOf('=',index)+1, strDSTRule.indexOf(',',index));
        
        //get the data StartMode.
        index = strDSTRule.indexOf(S_MODE);
        String startMode = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
                
        //get the data startMonth.
        index = strDSTRule.indexOf(S_MONTH);
        String startMonth = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
        
        //get the data startDay.
        index = strDSTRule.indexOf(S_DAY);
        String startDay = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
        
        //get the data startDayOfWeek.
        index = strDSTRule.indexOf(S_WEEKDAY);
        String startDayOfWeek = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
        
        //get the data startTimeMode.
        index = strDSTRule.indexOf(S_TIMEMODE);
        String startTimeMode = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
            
        //get the data startTme.
        index = strDSTRule.indexOf(S_TIME);
        String startTime = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
         
        //get the data endMode.
        index = strDSTRule.indexOf(E_MODE);
        String endMode = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
           
        //get the data endMonth.
        index = strDSTRule.indexOf(E_MONTH);
        String endMonth = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
           
        //get the data endDay.
        index = strDSTRule.indexOf(E_DAY);
        String endDay = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
            
        //get the data endDayOfWeek.
        index = strDSTRule.indexOf(E_WEEKDAY);
        String endDayOfWeek = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
           
        //get the data endTimeMode.
        index = strDSTRule.indexOf(E_TIMEMODE);
        // endTimeMode is read up to ']' instead of ',', so it must be the last field in the text.
        String endTimeMode = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(']',index));
     
        //get the data endTme.
        index = strDSTRule.indexOf(E_TIME);
        String endTime = strDSTRule.substring(strDSTRule.indexOf('=',index)+1,strDSTRule.indexOf(',',index));
            
                
        _dstinfo          = new GeneralDSTInfo();
          
        startDayLightDate = _dstinfo.getStartDayLightDate();
        endDayLightDate   = _dstinfo.getEndDayLightDate();
        
        // Savings are stored in minutes: 3600000 ms / 60000 = 60.
        _dstinfo.setOffset(Integer.parseInt(dstSavings) / MSELOFMINUTE); //minutes
        
        switch(Integer.parseInt(startMode))
        {
          case DST_DATE:
          {
          		// MM_DD marks a fixed day of the month, and the week-based cases below use
          		// MM_WW_DD.
          		startDayLightDate.setG_iDayLightType(GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD);
          		// Zone months count from 0, so 2 is stored as 3.
          		startDayLightDate.setG_iMonth(Integer.parseInt(startMonth) + 1);
          		startDayLightDate.setG_iDay(Integer.parseInt(startDay));
          		// Milliseconds after midnight are split into hour and minute: 5400000 gives hour 1
          		// and minute 30.
          		startDayLightDate.setG_iHour(Integer.parseInt(startTime)/MSELOFHOUR);
          		startDayLightDate.setG_iMinute((Integer.parseInt(startTime) % MSELOFHOUR) / MSELOFMINUTE);
          		break;
          }
          case DST_LASTWEEK:
          {
          		startDayLightDate.setG_iDayLightType(GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
          		startDayLightDate.setG_iMonth(Integer.parseInt(startMonth) + 1);
          		startDayLightDate.setG_iDayOfWeek(Integer.parseInt(startDayOfWeek));
          		// LAST_WEEK (5) is stored as the week of the month.
          		startDayLightDate.setG_iWeekOfMonth(LAST_WEEK);
          		startDayLightDate.setG_iHour(Integer.parseInt(startTime)/MSELOFHOUR);
          		startDayLightDate.setG_iMinute((Integer.parseInt(startTime) % MSELOFHOUR) / MSELOFMINUTE);
          		// A UTC start time becomes local time by adding the raw offset: 01:00 UTC in a +1h
          		// zone gives 02:00. A negative sum falls on the day before, so the hour wraps and the
          		// day of week moves back by one (Sunday, 1, to Saturday, 7).
          		if (Integer.parseInt(startTimeMode) == UTC_TIME)
          		{
          			int startOffset = Integer.parseInt(startTime) + Integer.parseInt(offset);
          			if (startOffset < 0)
          			{
          				startOffset += 24*MSELOFHOUR;
          				startDayLightDate.setG_iDayOfWeek((Integer.parseInt(startDayOfWeek) + 5) % 7 + 1);
          			}
          			startDayLightDate.setG_iHour(startOffset/MSELOFHOUR);
          			startDayLightDate.setG_iMinute((startOffset % MSELOFHOUR) / MSELOFMINUTE);
          		}
          		break;
          }
          case DST_WEEK_DAY:
          {
            startDayLightDate.setG_iDayLightType(GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
            startDayLightDate.setG_iMonth(Integer.parseInt(startMonth) + 1);
            // The day of the month becomes a week number: day 8 gives week 2, and days 1 to 6 give
            // week 1.
            startDayLightDate.setG_iWeekOfMonth(Integer.parseInt(startDay)/7 + 1);
            startDayLightDate.setG_iDayOfWeek(Integer.parseInt(startDayOfWeek));
            startDayLightDate.setG_iHour(Integer.parseInt(startTime)/MSELOFHOUR);
          	startDayLightDate.setG_iMinute((Integer.parseInt(startTime) % MSELOFHOUR) / MSELOFMINUTE);
          
            
            // A UTC start time is converted by adding the raw offset, as for the last week above.
            // A fixed-date start keeps the time as given.
            if (Integer.parseInt(startTimeMode) == UTC_TIME) //UTC TIME
          	{
          		// stat offset 
          		int startOffset = Integer.parseInt(startTime) + Integer.parseInt(offset);
          	
          		if (startOffset>=0) //  day light start date
          		{
          			startDayLightDate.setG_iHour(startOffset/MSELOFHOUR);
          			startDayLightDate.setG_iMinute((startOffset % MSELOFHOUR) / MSELOFMINUTE);
          		}
          		else       // day start date
          		{
          			// A negative sum means the previous day: 01:00 UTC with an offset of -5h gives
          			// -4h, which wraps to 20:00.
          			startOffset += 24*MSELOFHOUR;
          			startDayLightDate.setG_iHour(startOffset/MSELOFHOUR);
          			startDayLightDate.setG_iMinute((startOffset % MSELOFHOUR) / MSELOFMINUTE);
          			
          			// The day of week moves back by one. Day 1 wraps to 7 and the week drops by
          			// one, so day 8 gives week 1. A day below 7 has no earlier week, and the rule
          			// is rejected.
          			if(Integer.parseInt(startDayOfWeek) - 1 >0)
          			{
          				startDayLightDate.setG_iDayOfWeek(Integer.parseInt(startDayOfWeek) - 1);
          			}
          			else if(Integer.parseInt(startDay)/7 >0)
          			{
          				startDayLightDate.setG_iDayOfWeek(Integer.parseInt(startDayOfWeek) + 6);
          				startDayLightDate.setG_iWeekOfMonth(Integer.parseInt(startDay)/7);
          			}
          			else 
          			{
          				return false;
          			}
          			
          		} // end of if(startOffset >0)
          	} // end of if (Integer.parseInt(startTimeMode) == UTC_TIME)

            
            break;
          }// end of case 3
          // Any other start mode is rejected.
          default:
            return false;
        }// end of switch startMode case
        
        switch(Integer.parseInt(endMode))
        {
          case DST_DATE:
          {
          		endDayLightDate.setG_iDayLightType(GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD);
          		endDayLightDate.setG_iMonth(Integer.parseInt(endMonth) + 1);
          		endDayLightDate.setG_iDay(Integer.parseInt(endDay));
          		endDayLightDate.setG_iHour(Integer.parseInt(endTime)/MSELOFHOUR);
          		endDayLightDate.setG_iMinute((Integer.parseInt(endTime) % MSELOFHOUR) / MSELOFMINUTE);
          		break;
          }
          case DST_LASTWEEK:
          {
          		endDayLightDate.setG_iDayLightType(GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
          		endDayLightDate.setG_iMonth(Integer.parseInt(endMonth) + 1);
          		endDayLightDate.setG_iDayOfWeek(Integer.parseInt(endDayOfWeek));
          		endDayLightDate.setG_iWeekOfMonth(LAST_WEEK);
          		endDayLightDate.setG_iHour(Integer.parseInt(endTime)/MSELOFHOUR);
          		endDayLightDate.setG_iMinute((Integer.parseInt(endTime) % MSELOFHOUR) / MSELOFMINUTE);
          		// The end falls in daylight time: a UTC end time gets the raw offset and the savings
          		// added (01:00 UTC in a +1h zone gives 03:00), a standard-time end only the savings.
          		// A negative sum wraps to the day before, as for the start.
          		if (Integer.parseInt(endTimeMode) == UTC_TIME || Integer.parseInt(endTimeMode) == STD_TIME)
          		{
          			int endOffset = Integer.parseInt(endTime) + Integer.parseInt(dstSavings)
          					+ (Integer.parseInt(endTimeMode) == UTC_TIME ? Integer.parseInt(offset) : 0);
          			if (endOffset < 0)
          			{
          				endOffset += 24*MSELOFHOUR;
          				endDayLightDate.setG_iDayOfWeek((Integer.parseInt(endDayOfWeek) + 5) % 7 + 1);
          			}
          			endDayLightDate.setG_iHour(endOffset/MSELOFHOUR);
          			endDayLightDate.setG_iMinute((endOffset % MSELOFHOUR) / MSELOFMINUTE);
          		}
          		break;
          }
          case DST_WEEK_DAY:
          {
          		endDayLightDate.setG_iDayLightType(GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD);
          		endDayLightDate.setG_iMonth(Integer.parseInt(endMonth) + 1);
          		endDayLightDate.setG_iWeekOfMonth(Integer.parseInt(endDay)/7 + 1);
          		endDayLightDate.setG_iDayOfWeek(Integer.parseInt(endDayOfWeek));
          		endDayLightDate.setG_iHour(Integer.parseInt(endTime)/MSELOFHOUR);
          		endDayLightDate.setG_iMinute((Integer.parseInt(endTime) % MSELOFHOUR) / MSELOFMINUTE);
          	 
          		//if UTC mode
          		if ((Integer.parseInt(endTimeMode) == UTC_TIME))
            {
          		  // end offset 
          	 		int endOffset = Integer.parseInt(endTime) + Integer.parseInt(offset) + Integer.parseInt(dstSavings);
          	
          	 		// A UTC end time is converted by adding both the raw offset and the savings,
          	 		// because the end falls while daylight time is in effect.
          	 		if( endOffset >=0)     // deyLight savings end date
          	 		{
          	 			endDayLightDate.setG_iHour(endOffset/MSELOFHOUR);
          	 			endDayLightDate.setG_iMinute((endOffset % MSELOFHOUR) / MSELOFMINUTE);
          	 		}
          	 		else // standard end date
          	 		{  
          	 			// Applies the same 24h wrap and previous-day shift as the start.
          	 			endDayLightDate.setG_iHour((endOffset + 24*MSELOFHOUR )/MSELOFHOUR);
          	 			endDayLightDate.setG_iMinute(((endOffset + 24*MSELOFHOUR) % MSELOFHOUR) / MSELOFMINUTE);
          	 			
          	 			if( Integer.parseInt(endDayOfWeek) - 1 > 0)
          	 			{
          	 				endDayLightDate.setG_iDayOfWeek( Integer.parseInt(endDayOfWeek) - 1);
          	 			}
          	 			else if(Integer.parseInt(endDay)/7 >0)
          	 			{
          	 				endDayLightDate.setG_iDayOfWeek(Integer.parseInt(endDayOfWeek) + 6);
          	 				endDayLightDate.setG_iWeekOfMonth(Integer.parseInt(endDay)/7);
          	 			}
          	 			else
          	 				return false;
          	 		}
          	 		
          		} // end of if ((Integer.parseInt(endTimeMode) == UTC_TIME))
                    
          	 	// if Standart mode
          	 	if( Integer.parseInt(endTimeMode) == STD_TIME)
            {
          			// A standard-time end is moved to daylight time by adding the savings: 01:00
          			// plus 1h gives 02:00. A negative result is rejected.
          			int endOffset = Integer.parseInt(endTime) + Integer.parseInt(dstSavings); 
          			if( endOffset >= 0)
          			{
          				endDayLightDate.setG_iHour(endOffset/MSELOFHOUR);
          				endDayLightDate.setG_iMinute((endOffset % MSELOFHOUR) / MSELOFMINUTE);
          			}
          			else
            					return false;
          		}   		
          	 	break;                    
          } // end of case 3
          default:
          		return false;
        }// end of Switch endMode Case
        
        // The date objects were taken from this GeneralDSTInfo and are set back once both are
        // filled.
        _dstinfo.setStartDayLightDate(startDayLightDate);
        _dstinfo.setEndDayLightDate(endDayLightDate);
      } // end of checking Daylight savings time is used.	
    }// end of try
    catch(Exception ex)
    {
          // A missing key or non-numeric value lands here. The method still returns true, so
          // _dstinfo may be null or only partly filled.
          DebugTracer.trace(ex);
    }
  
    return true;
  }
  
  private TimeZone _tz= null;
  private GeneralDSTInfo _dstinfo =null;
  private GeneralDayLightDate startDayLightDate = null;
  private GeneralDayLightDate endDayLightDate = null;
  
  private static final String DST_OFFSET = "dstSavings";
  private static final String S_MODE = "startMode";
  private static final String S_MONTH = "startMonth";
  private static final String S_DAY = "startDay";
  private static final String S_WEEKDAY = "startDayOfWeek";
  private static final String S_TIMEMODE = "startTimeMode";
  private static final String S_TIME = "startTime";
  private static final String E_MODE = "endMode";
  private static final String E_MONTH = "endMonth";
  private static final String E_DAY = "endDay";
  private static final String E_WEEKDAY = "endDayOfWeek";
  private static final String E_TIMEMODE = "endTimeMode";
  private static final String E_TIME = "endTime";
  private static final String ZONE_OFFSET = "offset";
  
  private static final int LAST_WEEK  = 5;
  private static final int DST_DATE = 1;
  private static final int DST_WEEK_DAY = 3;
  private static final int DST_LASTWEEK = 2;
  private static final int UTC_TIME = 2;
  private static final int STD_TIME = 1;
  private static final int MSELOFHOUR=60*60*1000;
  private static final int MSELOFMINUTE = 60*1000;
}
