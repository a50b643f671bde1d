package com.ixvidex.theft.alarm.sprite.coc;

/* Opened by the motion notification: the right password stops the ringing alarm and disarms it, as AppOnOffPwd does */
public class Password extends AppOnOffPwd
{
}
