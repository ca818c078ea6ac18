/*
 * Base type whose subclasses each supply a channel string through getChannel.
 */
package com.velletix.bigdata.net.response;

abstract public class ChannelRsp {
    abstract public String getChannel();
}
