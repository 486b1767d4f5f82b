/*
 * Exposes one getter per feature-area service interface, so callers reach every endpoint group
 * through one object.
 */
package com.dorrivik.englishlearn.httpservice;

public interface ApiService {
    UserService getUserService();

    HomeService getHomeService();

    ClassService getClassService();

    DiscussService getDiscussService();

    MessageService getMessageService();

    MyService getMyService();
}
