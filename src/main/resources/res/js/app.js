var angular = require('angular');
require('angular-route');

angular.module('app', ['ngRoute'])
	.config(['$routeProvider', function($routeProvider) {
		$routeProvider
			//::ROUTE_CURSOR_INDEX::
			.otherwise({redirectTo: '/::HOME_ROUTE::'});
	}]);

require('./views');
require('./directives');
require('./services');
