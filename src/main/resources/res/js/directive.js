var angular = require('angular');

angular.module('app').directive('::NAME::', function() {
	return {
		restrict: 'E',
		template: '<div>::NAME::</div>'
	};
});
