var angular = require('angular');

angular.module('app').controller('::NAME::', ['$scope', function($scope) {

}]);
