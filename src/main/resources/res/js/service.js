var angular = require('angular');

angular.module('app').service('::NAME::', function() {

});
