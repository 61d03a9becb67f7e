// A page's side of the bridge: mp.invoke(event, params, callback) calls the app through
// MPJSInterface; the app answers through serviceBridge and tells the page's life through Bridge.
(function () {
    var callbacks = {}, handlers = {}, nextId = 1;
    window.mp = {
        invoke: function (event, params, callback) {
            params = params || {};
            if (callback) {
                params.callbackId = String(nextId);
                callbacks[nextId++] = callback;
            }
            MPJSInterface.invoke(JSON.stringify({event: event, params: params}));
        },
        on: function (name, handler) {
            handlers[name] = handler;
        }
    };
    window.serviceBridge = {
        subscribeHandler: function (name, data) {
            if (handlers[name]) handlers[name](data);
        },
        invokeCallbackHandler: function (id, data) {
            var callback = callbacks[id];
            delete callbacks[id];
            if (callback) callback(data);
        }
    };
    window.Bridge = {
        LifeCycle: {
            onReady: function (query) {
                if (window.onPageReady) window.onPageReady(query);
            },
            onShow: function () {
                if (window.onPageShow) window.onPageShow();
            }
        }
    };
})();
