/*
 * Holds one important day recorded for a lover: its type, repeat cycle, calendar kind, name, date,
 * notes and validity and deletion flags, plus derived figures (days since the first occurrence,
 * days until the next one, the next date) that callers fill in. The year, month and day getters do
 * not return what their setters stored; each recomputes its part from keyday through
 * DateUtils.shortDate and overwrites the field before returning it. toString prints all fields by
 * reflection, so year, month and day show whatever was last set or computed.
 */
package com.wellelix.bestman.biz.model;

import com.wellelix.bestman.common.util.DateUtils;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class LoverDay
{
  /**
   * 重要日子id，系统内部唯一id
   */
  private String id;

  /**
   * 爱人id
   */
  private String loverId;

  /**
   * 日子种类，自定义
   */
  private String keydayType;

  /**
   * 日子循环，单次，每天，每周，每月，每季度，每半年，每年
   */
  private String keydayCycle;

  /**
   * 日子阳历、阴历
   */
  private String calendarType;

  /**
   * 日子名称
   */
  private String keydayName;

  /**
   * YYYY-MM-DD
   */
  private Date keyday;

  /**
   * Cache for getYear; a value from setYear lasts only until the next getYear call.
   */
  private String year;

  private String month;

  private String day;

  /**
   * 针对年月日内容设计的属性
   */
  private String duration;

  /**
   * 备注
   */
  private String note;

  /**
   * 状态，生效、失效
   */
  private String isValid;

  /**
   * 是否已删除，1-删除；0-未删
   */
  private String isDelete;

  private String cycleDays;

  /**
   * 自从第一次日子至今，相处的天数
   */
  private int daysApartTotal;

  /**
   * 距离下次该重要日子，还有多少天
   */
  private int nextDaysApart;

  /**
   * 下次重要日子
   */
  private Date nextKeyday;

  /**
   * Plain string with no key helpers, unlike InfoCell; null until set.
   */
  private String extendValue;

  public String getCycleDays()
  {
    return cycleDays;
  }

  public void setCycleDays(String cycleDays)
  {
    this.cycleDays = cycleDays;
  }

  public String getDuration()
  {
    return duration;
  }

  public void setDuration(String duration)
  {
    this.duration = duration;
  }

  public String getYear()
  {
    // Takes characters 0-3 of DateUtils.shortDate(keyday); the month and day getters take 4-5 and
    // 6-7, so all three need that result to be at least eight characters with year, month and day
    // in that order, or substring throws StringIndexOutOfBoundsException.
    this.year = DateUtils.shortDate(this.keyday).substring(0, 4);
    return this.year;
  }

  public void setYear(String year)
  {
    this.year = year;
  }

  public String getMonth()
  {
    // Kept as the substring text rather than a number, so any leading zero is preserved.
    this.month = DateUtils.shortDate(this.keyday).substring(4, 6);
    return this.month;
  }

  public void setMonth(String month)
  {
    this.month = month;
  }

  public String getDay()
  {
    this.day = DateUtils.shortDate(this.keyday).substring(6, 8);
    return this.day;
  }

  public void setDay(String day)
  {
    this.day = day;
  }

  public String getCalendarType()
  {
    return calendarType;
  }

  public void setCalendarType(String calendarType)
  {
    this.calendarType = calendarType;
  }

  /**
   * @return the extendValue
   */
  public String getExtendValue()
  {
    return extendValue;
  }

  /**
   * @param extendValue
   *          the extendValue to set
   */
  public void setExtendValue(String extendValue)
  {
    this.extendValue = extendValue;
  }

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getLoverId()
  {
    return loverId;
  }

  public void setLoverId(String loverId)
  {
    this.loverId = loverId;
  }

  public Date getKeyday()
  {
    return keyday;
  }

  public void setKeyday(Date keyday)
  {
    this.keyday = keyday;
  }

  public String getKeydayType()
  {
    return keydayType;
  }

  public void setKeydayType(String keydayType)
  {
    this.keydayType = keydayType;
  }

  public String getKeydayCycle()
  {
    return keydayCycle;
  }

  public void setKeydayCycle(String keydayCycle)
  {
    this.keydayCycle = keydayCycle;
  }

  public String getKeydayName()
  {
    return keydayName;
  }

  public void setKeydayName(String keydayName)
  {
    this.keydayName = keydayName;
  }

  public String getNote()
  {
    return note;
  }

  public void setNote(String note)
  {
    this.note = note;
  }

  public String getIsValid()
  {
    return isValid;
  }

  public void setIsValid(String isValid)
  {
    this.isValid = isValid;
  }

  public String getIsDelete()
  {
    return isDelete;
  }

  public void setIsDelete(String isDelete)
  {
    this.isDelete = isDelete;
  }

  /**
   * daysApartTotal, nextDaysApart and nextKeyday are never calculated in this class; they hold 0,
   * 0 and null until a caller sets them.
   */
  public int getDaysApartTotal()
  {
    return daysApartTotal;
  }

  public void setDaysApartTotal(int daysApartTotal)
  {
    this.daysApartTotal = daysApartTotal;
  }

  public int getNextDaysApart()
  {
    return nextDaysApart;
  }

  public void setNextDaysApart(int nextDaysApart)
  {
    this.nextDaysApart = nextDaysApart;
  }

  public Date getNextKeyday()
  {
    return nextKeyday;
  }

  public void setNextKeyday(Date nextKeyday)
  {
    this.nextKeyday = nextKeyday;
  }

  @Override
  public String toString()
  {
    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }
}
